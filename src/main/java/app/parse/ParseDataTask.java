/*
 * Posts a JSON payload over HTTPS on an AsyncTask background thread and hands the response body to
 * a ParseCallback on the main thread. doInBackground returns the body as a UTF-8 string, or null
 * if any exception is thrown. onPostExecute then turns null into onFailure and any other value
 * into onSuccess.
 */
package app.parse;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ParseDataTask extends AsyncTask<Void, Void, String> {
    public final ParseCallback callback;
    public final String payload;

    public ParseDataTask(String payload, ParseCallback callback) {
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public String doInBackground(Void... params) {
        HttpsURLConnection urlConnection = null;
        try {
            URL url = new URL("https://api.example/front/parse-data/");
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            // Connecting and reading each time out after 1000 ms. A timeout lands in the catch
            // block, so the task returns null.
            urlConnection.setConnectTimeout(1000);
            urlConnection.setReadTimeout(1000);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setRequestProperty("Content-type", "application/json");
            PrintWriter printWriter = new PrintWriter(urlConnection.getOutputStream());
            printWriter.write(payload);
            printWriter.flush();
            printWriter.close();
            InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] bufferTo = new byte[1024];
            int lengthTo;
            // Copies the body in chunks of up to 1024 bytes, so a 2500-byte body arrives as 1024,
            // 1024 and 452 before read returns -1.
            while ((lengthTo = inputStream.read(bufferTo)) != -1) {
                out.write(bufferTo, 0, lengthTo);
                out.flush();
            }
            inputStream.close();
            out.close();
            return out.toString("utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both the success and exception paths, so the connection is released either
            // way.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }


    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        if (callback != null) {
            // An empty body is still a non-null string and counts as success.
            if (result != null) {
                callback.onSuccess(result);
            } else {
                callback.onFailure();
            }
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}

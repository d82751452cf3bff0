/*
 * Bundles an error's numeric code, message and detail in public fields and formats them as one
 * readable line.
 */
package app.callback;

public class ErrorInfo {
  public String errorDetail;
  public String errorMsg;
  public int errorCode;
  /**
   * Arguments come in code, message, detail order, unlike the field declarations.
   */
  public ErrorInfo(int code, String msg, String detail) {
    errorMsg = msg;
    errorCode = code;
    errorDetail = detail;
  }

  @Override
  public String toString() {
    return (new StringBuilder()).append("errorCode: ").append(errorCode).append(", errorMsg: ").append(errorMsg).append(", errorDetail: ").append(errorDetail).toString();
  }
}

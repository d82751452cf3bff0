/*
 * Builds preconfigured CSV readers and writers that use "\r\n" line separators, the '\0' comment
 * character and no whitespace trimming. The flag-setting reader and the no-header writer call the
 * basic factory methods first and then change only their own settings, so edits to those basic
 * methods carry over to them.
 */
package io.csv;

public class CsvFactory {

    /**
     * 创建一个写入器，使用 \r\n 换行，不处理注释
     */
    public static CsvWriter createWriter() {
        CsvWriter writer = new CsvWriter();
        
        // 基础配置
        writer.getFormat().setLineSeparator("\r\n");
        writer.getFormat().setComment('\0');
        
        writer.setQuoteAllFields(false);
        writer.setIgnoreLeadingWhitespaces(false);
        writer.setIgnoreTrailingWhitespaces(false);
        
        return writer;
    }
    
    /**
     * 在基础读取器上再设置两个开关
     */
    public static CsvReader createReaderWithFlags() {
        // Starts from createBasicReader, so its separator, comment, null-value and whitespace
        // settings are applied before the two flags.
        CsvReader reader = createBasicReader();
        
        reader.setHeaderExtractionEnabled(false);
        reader.setLineSeparatorDetectionEnabled(true);
        
        return reader;
    }
    
    /**
     * 创建一个基础读取器，使用 \r\n 换行，不处理注释
     */
    public static CsvReader createBasicReader() {
        CsvReader reader = new CsvReader();
        
        // 基础配置
        reader.getFormat().setLineSeparator("\r\n");
        reader.getFormat().setComment('\0');
        
        reader.setNullValue(null);
        reader.setIgnoreLeadingWhitespaces(false);
        reader.setIgnoreTrailingWhitespaces(false);
        
        return reader;
    }
    
    /**
     * 创建一个CSV写入器，不写头部
     */
    public static CsvWriter createWriterNoHeader() {
        // Reuses createWriter, so this writer differs from it only in having header writing turned
        // off.
        CsvWriter writer = createWriter();
        writer.setHeaderWritingEnabled(false);
        return writer;
    }
}

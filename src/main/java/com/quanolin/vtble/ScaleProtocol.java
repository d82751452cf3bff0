/*
 * Decodes scale broadcast frames into ScaleModels.ScaleData by scan type, and builds the bytes to
 * send back. decodeFrame first checks the frame length against minFrameLength, then reads fixed
 * byte offsets for each scan type. For frames whose priority byte is 0xAA it asks buildResponse
 * for a reply. Type 2004 instead repacks its converted values through buildFrame. parseFrame is a
 * narrower decoder for type 2002 only. All methods are static and keep no state.
 */
package com.quanolin.vtble;

// 秤协议编解码工具类
// 功能：解析秤广播数据包，构建确认帧与数据帧
public class ScaleProtocol {

    // 解析扫描类型 2002 的广播帧，其他类型返回未填字段的 ScaleData
    public static ScaleModels.ScaleData parseFrame(byte[] payload, int scanType) {
        ScaleModels.ScaleData scaleData = new ScaleModels.ScaleData();
        // Any other input, including a null payload or one shorter than 18 bytes, returns the
        // ScaleData as freshly constructed.
        if (scanType == 2002 && payload != null && payload.length >= minFrameLength(scanType)) {
            // The high nibble of byte 11 sets how many decimal places the ratio has.
            int decimalCode = (payload[11] >> 4) & 0x0F;
            // Bytes 12-13 form an unsigned big-endian value; e.g. 0x1A,0x2B gives 6699, which code
            // 1 turns into 669.9 and code 2 into 66.99, while any other code leaves it undivided.
            double denominator = (((payload[12] & 0xFF) << 8) | (payload[13] & 0xFF));
            if (decimalCode == 1) denominator /= 10.0;
            else if (decimalCode == 2) denominator /= 100.0;

            // Weight packs bytes 14-17 big-endian into an int, so a set top bit in byte 14 gives a
            // negative weight.
            scaleData.setPayload(payload)
                    .setPriority(payload[10] & 0xFF)
                    .setIndex(payload[3] & 0xFF)
                    .setCode((payload[11] >> 4) & 0x0F)
                    .setLimit(payload[11] & 0x0F)
                    .setRatio(denominator)
                    .setWeight(((payload[14] & 0xFF) << 24)
                            | ((payload[15] & 0xFF) << 16)
                            | ((payload[16] & 0xFF) << 8)
                            | (payload[17] & 0xFF));
            // Bytes 4-9 become the hex label.
            byte[] ocByte = new byte[6];
            System.arraycopy(payload, 4, ocByte, 0, 6);
            scaleData.setLabel(ByteUtil.bytesToHex(ocByte));
            // Unlike decodeFrame, the response here is the payload array itself, and it is set
            // whatever the priority byte is.
            scaleData.setResponse(payload);
        }
        return scaleData;
    }

    // 各扫描类型解析时需要的最小帧长度
    private static int minFrameLength(int scanType) {
        // Unknown scan types need 0 bytes, so any non-null frame passes the length checks that use
        // this.
        switch (scanType) {
            case 2001:
            case 2003:
                return 10;
            case 2002:
                return 18;
            case 2005:
                return 19;
            case 2004:
                return 16;
            default:
                return 0;
        }
    }

    // 根据扫描类型构建确认帧
    public static byte[] buildResponse(byte[] frame, int scanType) {
        byte[] response = null;
        // Only 2001 and 2003 read frame bytes 3-9, so only they are guarded here; a null frame for
        // 2002 or 2005 comes back as null.
        if ((scanType == 2001 || scanType == 2003)
                && (frame == null || frame.length < minFrameLength(scanType))) {
            return new byte[0];
        }
        switch (scanType) {
            case 2001:
                // The reply is an 11-byte fixed prefix, which differs from the 2003 prefix only in
                // bytes 2 and 3, followed by frame bytes 3-9 copied to positions 11-17.
                response = new byte[18];
                response[0] = (byte) 0xFF;
                response[1] = (byte) 0xFE;
                response[2] = 0x17;
                response[3] = 0x0F;
                response[4] = (byte) 0x00;
                response[5] = (byte) 0x01;
                response[6] = (byte) 0x02;
                response[7] = (byte) 0x03;
                response[8] = (byte) 0x04;
                response[9] = (byte) 0x05;
                response[10] = (byte) 0xAA;
                response[11] = (byte) frame[3];
                response[12] = (byte) frame[4];
                response[13] = (byte) frame[5];
                response[14] = (byte) frame[6];
                response[15] = (byte) frame[7];
                response[16] = (byte) frame[8];
                response[17] = (byte) frame[9];

                break;
            case 2003:
                response = new byte[18];
                response[0] = (byte) 0xFF;
                response[1] = (byte) 0xFE;
                response[2] = 0x1A;
                response[3] = 0x41;
                response[4] = (byte) 0x00;
                response[5] = (byte) 0x01;
                response[6] = (byte) 0x02;
                response[7] = (byte) 0x03;
                response[8] = (byte) 0x04;
                response[9] = (byte) 0x05;
                response[10] = (byte) 0xAA;
                response[11] = (byte) frame[3];
                response[12] = (byte) frame[4];
                response[13] = (byte) frame[5];
                response[14] = (byte) frame[6];
                response[15] = (byte) frame[7];
                response[16] = (byte) frame[8];
                response[17] = (byte) frame[9];

                break;
            case 2002:
            case 2005:
                // The same array is returned, so a change to the response also changes the frame.
                response = frame;
                break;
            default:
                // Unknown types get an empty reply rather than null.
                response = new byte[0];
                break;
        }
        return response;
    }


    // 按扫描类型解析秤数据帧，类型 2004 需要 packetFields
    public static ScaleModels.ScaleData decodeFrame(byte[] frame, int scanType, String pid, PacketFields packetFields) {
        ScaleModels.ScaleData scaleData = new ScaleModels.ScaleData();
        byte[] rspFrame = new byte[]{};
        // A null frame, or one shorter than minFrameLength requires, returns an empty ScaleData
        // before any byte is read.
        if (frame == null || frame.length < minFrameLength(scanType)) {
            return scaleData;
        }
        switch (scanType) {
            case 2003:
            case 2001:
                // These layouts put priority at byte 2, the ratio code in the high nibble of byte
                // 3, the ratio in bytes 4-5 and the weight in bytes 6-9, with the same decimal
                // rule as type 2002.
                int divBit23 = (frame[3] >> 4) & 0x0F; //高4位
                double divideval3 = (((frame[4] & 0xFF) << 8) | (frame[5] & 0xFF));
                if (divBit23 == 1)
                    divideval3 /= 10.0;
                else if (divBit23 == 2)
                    divideval3 /= 100.0;

                scaleData.setPayload(frame).setPriority(frame[2] & 0xFF).setCode(divBit23).setRatio(divideval3)
                        .setWeight(((frame[6] & 0xFF) << 24)
                                | ((frame[7] & 0xFF) << 16)
                                | ((frame[8] & 0xFF) << 8)
                                | (frame[9] & 0xFF));

                // A reply is built only for priority 0xAA; otherwise the response stays unset.
                if (scaleData.getPriority() == 0xAA) {
                    rspFrame = buildResponse(frame, scanType);
                    scaleData.setResponse(rspFrame);
                }
                break;

            // Same offsets as parseFrame, except that a response is set only for priority 0xAA.
            case 2002:
                int divBit00 = (frame[11] >> 4) & 0x0F; //高4位
                double divideval0 = (((frame[12] & 0xFF) << 8) | (frame[13] & 0xFF));
                if (divBit00 == 1)
                    divideval0 /= 10.0;
                else if (divBit00 == 2)
                    divideval0 /= 100.0;
                scaleData.setPayload(frame)
                        .setPriority(frame[10] & 0xFF)
                        .setIndex(frame[3] & 0xFF)
                        .setCode((frame[11] >> 4) & 0x0F)
                        .setLimit(frame[11] & 0x0F)
                        .setRatio(divideval0)
                        .setWeight(((frame[14] & 0xFF) << 24)
                                | ((frame[15] & 0xFF) << 16)
                                | ((frame[16] & 0xFF) << 8)
                                | (frame[17] & 0xFF));
                byte[] ocByte = new byte[6];
                System.arraycopy(frame, 4, ocByte, 0, 6);
                scaleData.setLabel(ByteUtil.bytesToHex(ocByte));
                if (scaleData.getPriority() == 0xAA) {
                    rspFrame = buildResponse(frame, scanType);
                    scaleData.setResponse(rspFrame);
                }
                break;

            // Same layout as 2002 plus a status byte at offset 18, which is why 19 bytes are
            // required.
            case 2005:
                int divideLength4 = (frame[11] >> 4) & 0x0F; //高4位
                double divideval4 = (((frame[12] & 0xFF) << 8) | (frame[13] & 0xFF));
                if (divideLength4 == 1) {
                    divideval4 /= 10.0;
                } else if (divideLength4 == 2) {
                    divideval4 /= 100.0;
                }
                scaleData.setPayload(frame)
                        .setPriority(frame[10] & 0xFF)
                        .setIndex(frame[3] & 0xFF)
                        .setCode((frame[11] >> 4) & 0x0F)
                        .setLimit(frame[11] & 0x0F)
                        .setRatio(divideval4)
                        .setWeight(((frame[14] & 0xFF) << 24)
                                | ((frame[15] & 0xFF) << 16)
                                | ((frame[16] & 0xFF) << 8)
                                | (frame[17] & 0xFF));
                byte[] ocByte4 = new byte[6];
                System.arraycopy(frame, 4, ocByte4, 0, 6);
                scaleData.setLabel(ByteUtil.bytesToHex(ocByte4));
                if (scaleData.getPriority() == 0xAA) {
                    rspFrame = buildResponse(frame, scanType);
                    scaleData.setResponse(rspFrame);
                }
                scaleData.setStatus(frame[18] & 0xFF);
                break;
            case 2004:
                // Bits 3-4 of byte 15 choose the unit handling (3 stone-pound string, 2 pounds
                // converted, 1 halved); bits 1-2 give the data type.
                int divideLength16 = (frame[15] & 0x18) >> 3;
                int dataType16 = (frame[15] & 0x06) >> 1;
                int recv10bitweight = (frame[12] & 0xFF);
                // 数据类型映射为小数位数
                int dataBase16 = dataType16;

                // Data type 0 means 2 decimals, 1 means none and 2 means one; type 3 has no case
                // and so keeps 3 decimals.
                switch (dataType16) {
                    case 0:
                        dataBase16 = 2;
                        break;
                    case 1:
                        dataBase16 = 0;
                        break;
                    case 2:
                        dataBase16 = 1;
                        break;
                }
                double weight16 = 0f;

                // Byte 12 is the integer part and byte 11 holds tenths; e.g. bytes 10 and 35 give
                // "10:3.5".
                if (3 == divideLength16) {
                    // 单位为 3 时按 "整数:小数" 字符串换算
                    weight16 = UnitConverter.parseStonePounds(recv10bitweight + ":" + (frame[11] & 0xFF) / 10.0);
                } else {
                    // Byte 11 is the low byte and byte 12 the high byte; e.g. 0x10,0x27 gives
                    // 10000, data type 0 makes it 100.00, and unit 1 then halves it to 50.0.
                    weight16 = ((frame[12] & 0xFF) << 8) | (frame[11] & 0xFF);
                    weight16 = weight16 / Math.pow(10.0, dataBase16);

                    if (1 == divideLength16)
                        weight16 = weight16 / 2.0;
                    else if (2 == divideLength16)
                        weight16 = UnitConverter.lbToKg(weight16);
                }
                // Bytes 9-10 and 13-14 are also little-endian 16-bit values.
                float imp16 = (((frame[10] & 0xFF) << 8) | (frame[9] & 0xFF));
                float field16 = (((frame[14] & 0xFF) << 8) | (frame[13] & 0xFF));
                // packetFields must be non-null here; categories 0x1D and 0x21 keep the raw first
                // value, while all others divide it by 10.
                if (packetFields.getCategory() != 0x1D && packetFields.getCategory() != 0x21) {
                    imp16 = imp16 / 10;
                }
                field16 = field16 / 10;
                // No 6-byte identifier is passed, so bytes 7-12 of the reply stay zero.
                byte[] payload16 = buildFrame(packetFields, null, weight16, imp16, field16);
                // The converted weight goes into ratio, the first 16-bit value into weight and the
                // second into scale; code and limit hold the decimal count and unit rather than
                // raw bits.
                scaleData.setRatio(weight16).setResponse(payload16).setWeight(imp16).setScale(field16).setCode(dataBase16).setLimit(divideLength16).setPayload(frame).setIndex(frame[3] & 0xFF).setResponse(payload16);
                break;


        }
        return scaleData;
    }

    // 构建 23 字节数据帧：帧头、设备字段、6 字节标识、重量及两个 16 位数值
    public static byte[] buildFrame(PacketFields packetFields, byte[] appDCatalog, double userWeight, float aspectRatio, float impedance) {
        // Layout: bytes 0-2 header, 3-6 device fields, 7-12 identifier, 13-14 marker, 15-18
        // weight, 19-20 and 21-22 the two 16-bit values.
        byte[] buffer = new byte[23];
        int offset = 0;
        buffer[offset++] = (byte) 0xFF;
        buffer[offset++] = (byte) 0xFF;
        buffer[offset++] = (byte) 0xFE;
        // Without packetFields, bytes 3-6 stay zero.
        if (packetFields != null) {
            buffer[offset++] = (byte) packetFields.getMajor();
            buffer[offset++] = (byte) packetFields.getMinor();
            buffer[offset++] = (byte) packetFields.getCategory();
            buffer[offset++] = (byte) packetFields.getSubtype();
        }
        // 字段缺省时保留为 0，后续位置固定
        offset = 7;
        // appDCatalog must hold at least 6 bytes; only its first 6 are copied.
        if (appDCatalog != null) {
            buffer[offset++] = appDCatalog[0];
            buffer[offset++] = appDCatalog[1];
            buffer[offset++] = appDCatalog[2];
            buffer[offset++] = appDCatalog[3];
            buffer[offset++] = appDCatalog[4];
            buffer[offset++] = appDCatalog[5];
        }
        offset = 13;
        buffer[offset++] = (byte) 0xAA;
        buffer[offset++] = (byte) 0x02;
        // The weight is passed to toScaledInt with factor 100 before being packed into bytes
        // 15-18.
        byte[] weightBytes = ByteUtil.intToBytes(ByteUtil.toScaledInt(userWeight, 100));
        buffer[offset++] = weightBytes[0];
        buffer[offset++] = weightBytes[1];
        buffer[offset++] = weightBytes[2];
        buffer[offset++] = weightBytes[3];
        // The (int) casts drop any fraction toward zero; each value then fills two bytes, ending
        // the 23-byte frame.
        byte[] impedanceBytes = ByteUtil.shortToBytes((int) aspectRatio);
        byte[] fieldBytes = ByteUtil.shortToBytes((int) impedance);
        buffer[offset++] = impedanceBytes[0];
        buffer[offset++] = impedanceBytes[1];
        buffer[offset++] = fieldBytes[0];
        buffer[offset++] = fieldBytes[1];
        return buffer;
    }
}

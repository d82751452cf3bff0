package com.telnevio.smartv3.model

/** What a scanned QR code holds, handed between screens: its kind, the label shown and the code text. */
class QrcodeTypeInfo(var type: Int = 0, var name: String = "", var content: String = "") : java.io.Serializable

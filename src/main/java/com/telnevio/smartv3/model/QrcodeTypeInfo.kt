package com.telnevio.smartv3.model

/** What a scanned QR code holds, handed between screens. */
class QrcodeTypeInfo : java.io.Serializable

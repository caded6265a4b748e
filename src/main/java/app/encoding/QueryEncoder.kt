package app.encoding

object QueryEncoder {
    // No language value needs another spelling on the wire, so it goes out as it is
    fun encode(value: String): String = value
}

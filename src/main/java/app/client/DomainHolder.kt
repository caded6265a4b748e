package app.client

object DomainHolder {
    // domain without www part
    var domain = "broker-site.example"
        set(value) { // strips scheme, "www." prefix and trailing slash
            field = value
                .removePrefix("https://")
                .removePrefix("http://")
                .removePrefix("www")
                .removePrefix(".")
                .removeSuffix("/")
        }
}

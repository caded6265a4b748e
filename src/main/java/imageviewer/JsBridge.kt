/*
 * Routes image taps in WebView HTML to the app: wrapImgTags adds onClick handlers and a script
 * calling Android.clickImg, which reaches clickImg only if this bridge is exposed under that name.
 */
package imageviewer

import android.webkit.JavascriptInterface

class JsBridge(
        private val listener: PhotoViewerListener
) {

    @JavascriptInterface
    fun clickImg(url: String) {
        listener.showUrlDialog(url)
    }

    companion object {

        private val script: String
            get() = "<br><br><script type=\"text/javascript\">\n" +
                    "function clickImg(url) {\n" +
                    "    Android.clickImg(url);\n" +
                    "}\n" +
                    "</script>"


        fun wrapImgTags(rawStr: String): String {
            return """<img([\w\W]+?)/>""".toRegex().replace(rawStr) {
                if (it.value.contains("quotes.png")) {
                    it.value
                } else {
                    // E.g. <img src="a.png"/> becomes <img onClick="clickImg(this.src)"
                    // src="a.png"/>.
                    it.value.replace("""<img""".toRegex(), """<img onClick="clickImg(this.src)"""")
                }
            } + script
        }
    }
}

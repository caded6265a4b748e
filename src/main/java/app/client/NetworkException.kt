/*
 * An IOException subtype without message or cause, told apart by type.
 */
package app.client

import java.io.IOException

class NetworkException : IOException()

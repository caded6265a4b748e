/*
 * An IOException without message or cause; catch blocks can single it out.
 */
package app.client

import java.io.IOException

class UnauthorizedException : IOException()

// Stand-in for the MapmyIndia REST SDK's ServicesException (com.mmi.services.exceptions): the SDK is not served.
// The unchecked error a service raises for a missing key or argument.
package com.weldazo.services.exceptions;

public class ServicesException extends RuntimeException {
    public ServicesException(String message) {
        super(message);
    }
}

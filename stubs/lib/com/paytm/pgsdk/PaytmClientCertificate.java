// Stand-in for the Paytm PG SDK's PaytmClientCertificate (com.paytm.pgsdk): the SDK is not served. The app only
// passes null where one is asked for.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}

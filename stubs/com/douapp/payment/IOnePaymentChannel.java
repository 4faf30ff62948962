// Stand-in for OneSDK's payment channel type; the app registers none.
package com.douapp.payment;

public interface IOnePaymentChannel {
}

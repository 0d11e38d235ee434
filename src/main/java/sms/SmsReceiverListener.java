package sms;

/**
 * Receives the code of a verification SMS.
 */
public interface SmsReceiverListener {
    void onSmsReceived(String code);
}

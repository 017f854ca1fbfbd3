/*
 * Callback interface that receives one message string per call.
 */
package app.brilalio;

public interface MessageListener {
    public void onMessage(String message);
}

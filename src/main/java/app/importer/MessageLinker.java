package app.importer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageEnd;

/**
 * Links messages to their ends and to their activators.
 */
public final class MessageLinker {

    private MessageLinker() {
    }

    /**
     * Orders the message after its activator in the messages of the interaction; nothing without an activator.
     */
    public static void linkActivator(Message message, Message activator) {
        if (activator != null && message.getInteraction() != null
                && message.getInteraction() == activator.getInteraction()) {
            EList<Message> messages = message.getInteraction().getMessages();
            int index = messages.indexOf(activator);
            if (messages.indexOf(message) < index) {
                messages.move(index, message);
            }
        }
    }

    /**
     * Sets the send event of the message and the message of the end.
     */
    public static void setSendEnd(Message message, MessageEnd end) {
        message.setSendEvent(end);
        if (end != null) {
            end.setMessage(message);
        }
    }

    /**
     * Sets the receive event of the message and the message of the end.
     */
    public static void setReceiveEnd(Message message, MessageEnd end) {
        message.setReceiveEvent(end);
        if (end != null) {
            end.setMessage(message);
        }
    }

    /**
     * Compares message numbers such as {@code "1.2"} and {@code "1.10"} part by part.
     */
    public static int compareIndex(String index1, String index2) {
        String[] parts1 = index1.split("\\.");
        String[] parts2 = index2.split("\\.");
        for (int i = 0; i < Math.min(parts1.length, parts2.length); i++) {
            int result = Integer.compare(Integer.parseInt(parts1[i].trim()), Integer.parseInt(parts2[i].trim()));
            if (result != 0) {
                return result;
            }
        }
        return Integer.compare(parts1.length, parts2.length);
    }
}

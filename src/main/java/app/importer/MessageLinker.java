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
     * Orders the message after its activator in the messages of the interaction.
     */
    public static void linkActivator(Message message, Message activator) {
        if (message.getInteraction() != null && message.getInteraction() == activator.getInteraction()) {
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
}

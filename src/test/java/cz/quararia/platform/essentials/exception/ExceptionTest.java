/*
 * Tests how the exceptions build their message text: an ID, the error code as enum class and
 * constant, the formatted text, cause lines appended by exception kind, and added messages one per
 * line. OrderRTException is an application exception built the way library users write one.
 */
package cz.quararia.platform.essentials.exception;

import static org.junit.Assert.assertEquals;

import cz.quararia.platform.essentials.annotations.AnnotationRTException;
import cz.quararia.platform.essentials.exception.UnexpectedRTException.E05101;
import cz.quararia.platform.essentials.message.Message;
import cz.quararia.platform.essentials.message.MessageCode;

import org.junit.Test;

public class ExceptionTest {

    /**
     * Lines in composed messages are joined with the platform line separator, so the expectations
     * use it too.
     */
    private static final String NL = System.getProperty("line.separator");

    /**
     * Implements only MessageCode; the addMessages test expects it not to set the exception's
     * error code.
     */
    enum Info implements MessageCode {
        NOTE
    }

    /**
     * An application exception as a caller of the library writes it.
     */
    static class OrderRTException extends UESApplicationRTException {
        private static final long serialVersionUID = 1L;

        enum E09000 implements ErrorCode {
            M00;

            public Class<OrderRTException> getExceptionClass() {
                return OrderRTException.class;
            }
        }

        OrderRTException() {
        }

        OrderRTException(String aMessage, Exception aCause, Object... aParameters) {
            super(E09000.M00, aMessage, aCause, aParameters);
        }
    }

    @Test
    public void composesCodedMessageWithId() {
        // {0} is filled with 3, and the message is prefixed with the ID and E05101.M00.
        UnexpectedRTException e = new UnexpectedRTException(E05101.M00, "Step {0} failed", null, 3);

        assertEquals("ID: " + e.getID() + " E05101.M00: Step 3 failed", e.getMessage());
        assertEquals(E05101.M00, e.getErrorCode());
    }

    @Test
    public void appendsCauseMessageBySystemPlatformAndApplicationRules() {
        OrderRTException order = new OrderRTException("Order {0} refused", null, "A7");
        OrderRTException defaultOrder = new OrderRTException("Default", order);
        defaultOrder.setDefaultMessage(true);
        OrderRTException plainOrder = new OrderRTException("Plain", order);
        // Expected: the system exception appends the innermost cause's line under its own ID and
        // leaves out defaultOrder's own Default text. The platform exception and plainOrder append
        // nothing. defaultOrder, flagged as default, appends its cause's line.
        UnexpectedRTException system = new UnexpectedRTException(E05101.M01, "Failed", defaultOrder);
        AnnotationRTException platform = new AnnotationRTException(AnnotationRTException.E05102.M06, "Failed", order);
        // %s is filled with the outer exception's ID, not the cause's.
        String appended = NL + "ID: %s E09000.M00: Order A7 refused";

        assertEquals("ID: " + system.getID() + " E05101.M01: Failed" + String.format(appended, system.getID()),
            system.getMessage());
        assertEquals("ID: " + platform.getID() + " E05102.M06: Failed", platform.getMessage());
        assertEquals("ID: " + plainOrder.getID() + " E09000.M00: Plain", plainOrder.getMessage());
        assertEquals("ID: " + defaultOrder.getID() + " E09000.M00: Default" + String.format(appended, defaultOrder.getID()),
            defaultOrder.getMessage());
    }

    @Test
    public void addedMessagesGoOnOwnLinesAndSetFirstErrorCode() {
        OrderRTException e = new OrderRTException();
        Message note = Message.getInstance(Info.NOTE, "Note");
        Message first = Message.getInstance(E05101.M02, "First");
        Message second = Message.getInstance(E05101.M03, "Second");

        e.addMessages(note, first, second);

        // Info.NOTE is passed over, and the first error code added, E05101.M02, becomes the
        // exception's code.
        assertEquals(E05101.M02, e.getErrorCode());
        assertEquals("ID: " + e.getID() + NL + "Info.NOTE: Note" + NL + "E05101.M02: First" + NL + "E05101.M03: Second",
            e.getMessage());

        UnsupportedOperationRTException coded = new UnsupportedOperationRTException(
            UnsupportedOperationRTException.E05103.M00, "Unsupported");
        // An exception created with a code keeps it when messages are added later.
        coded.addMessages(first);
        assertEquals(UnsupportedOperationRTException.E05103.M00, coded.getErrorCode());
    }

    @Test
    public void reportsUndefinedMessageWhenNoneIsSet() {
        OrderRTException e = new OrderRTException();

        // With no message set, the exception reports E05100.MNA with a fixed text, and that
        // message is also its first stored one.
        assertEquals("ID: " + e.getID() + " E05100.MNA: Undefined exception message.", e.getMessage());
        assertEquals(UESRuntimeException.E05100.MNA, e.getMessages().get(0).getCode());
    }
}

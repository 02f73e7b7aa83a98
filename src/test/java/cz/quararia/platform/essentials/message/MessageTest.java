/*
 * Tests formatting of Message text and MessageAdapter's packing of a message into one string and
 * back. It covers null codes, null or empty text, null parameters and class names that are not
 * MessageCode enums.
 */
package cz.quararia.platform.essentials.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import cz.quararia.platform.essentials.lang.StringFormatter;

import org.junit.Test;

public class MessageTest {

    enum Greeting implements MessageCode {
        HELLO
    }

    /**
     * Set only by NotACode's static initialiser; the class literal below does not initialise the
     * class, so the flag shows whether unmarshal did.
     */
    static boolean initialised;

    static class NotACode {
        static {
            initialised = true;
        }
    }

    @Test
    public void formatsMessageWithArrayParameters() {
        Message message = Message.getInstance(Greeting.HELLO, "Hello {0}, items {1}",
            "Ann", new Object[] {"a", new String[] {"b", "c"}});

        // Nested arrays print element by element, so the array parameter shows as [a, [b, c]];
        // primitive arrays do too.
        assertEquals("Greeting.HELLO: Hello Ann, items [a, [b, c]]", message.toString());
        assertEquals("Counts [1, 2]", StringFormatter.format("Counts {0}", new int[] {1, 2}));
    }

    @Test
    public void packsMessageIntoOneStringAndBack() throws Exception {
        MessageAdapter adapter = new MessageAdapter();

        Object packed = adapter.marshal(Message.getInstance(Greeting.HELLO, "Hello {0} {1}", "Ann", 2));
        Message unpacked = adapter.unmarshal(packed);

        // The format is the code's class name, #, the constant, //, the template, //, then the
        // parameters joined by ;; and the 2 comes back as the string "2".
        assertEquals(Greeting.class.getName() + "#HELLO//Hello {0} {1}//Ann;;2", packed);
        assertEquals(Greeting.HELLO, unpacked.getCode());
        assertEquals("Hello {0} {1}", unpacked.getMessage());
        assertArrayEquals(new Object[] {"Ann", "2"}, unpacked.getParameters());
    }

    @Test
    public void packsMessageWithoutCodeOrParameters() throws Exception {
        MessageAdapter adapter = new MessageAdapter();

        Object packed = adapter.marshal(Message.getInstance(null, "Hi"));
        Message unpacked = adapter.unmarshal(packed);

        // A null code packs as NULL_VALUE, and with no parameters there is no third section; it
        // unpacks as Code.NA with null parameters.
        assertEquals("NULL_VALUE//Hi", packed);
        assertEquals("Code.NA: Hi", unpacked.toString());
        assertNull(unpacked.getParameters());
    }

    @Test
    public void packsAndPrintsEmptyTextNullTextAndNullParameter() throws Exception {
        MessageAdapter adapter = new MessageAdapter();

        Object packed = adapter.marshal(Message.getInstance(Greeting.HELLO, "Hi {0}", (Object) null));

        assertEquals("Greeting.HELLO: Hi null", adapter.unmarshal(packed).toString());
        assertEquals("Code.NA: ", adapter.unmarshal(adapter.marshal(Message.getInstance(null, ""))).toString());
        // NULL_VALUE in the template position unpacks to null text, printed as "null".
        assertEquals("Code.NA: null", adapter.unmarshal("NULL_VALUE//NULL_VALUE").toString());
    }

    @Test
    public void unpacksOnlyMessageCodeEnumsWithoutInitialisingOtherClasses() throws Exception {
        Message unpacked = new MessageAdapter().unmarshal(NotACode.class.getName() + "#HELLO//Hi");

        assertFalse(initialised);
        assertEquals("Code.NA: Hi", unpacked.toString());
    }
}

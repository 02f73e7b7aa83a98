package cz.quararia.platform.essentials.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MessageTest {

    enum Greeting implements MessageCode {
        HELLO
    }

    @Test
    public void formatsMessageWithArrayParameters() {
        Message message = Message.getInstance(Greeting.HELLO, "Hello {0}, items {1}",
            "Ann", new Object[] {"a", new String[] {"b", "c"}});

        assertEquals("Greeting.HELLO: Hello Ann, items [a, [b, c]]", message.toString());
    }

    @Test
    public void packsMessageIntoOneStringAndBack() throws Exception {
        MessageAdapter adapter = new MessageAdapter();

        Object packed = adapter.marshal(Message.getInstance(Greeting.HELLO, "Hello {0} {1}", "Ann", 2));
        Message unpacked = adapter.unmarshal(packed);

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

        assertEquals("NULL_VALUE//Hi", packed);
        assertEquals("Code.NA: Hi", unpacked.toString());
        assertNull(unpacked.getParameters());
    }
}

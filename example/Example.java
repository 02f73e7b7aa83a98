/*
 * Looks up an annotation that sits only on an interface method, starting from the implementing
 * class, and reads one of its attributes. It then builds a coded application exception, wraps it
 * in a system exception, and packs a message to a string and back. Last, it asks for a missing
 * attribute to show the AnnotationRTException. Each step prints what the library returned.
 */
import cz.quararia.platform.essentials.annotations.AnnotationHelper;
import cz.quararia.platform.essentials.annotations.AnnotationRTException;
import cz.quararia.platform.essentials.exception.ErrorCode;
import cz.quararia.platform.essentials.exception.UESApplicationRTException;
import cz.quararia.platform.essentials.exception.UnexpectedRTException;
import cz.quararia.platform.essentials.message.Message;
import cz.quararia.platform.essentials.message.MessageAdapter;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;

/** Calls the essentials library the way a program that uses it would, and prints what comes back. */
public class Example {
    /**
     * Runtime retention is what lets reflection see the annotation at all.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.TYPE, ElementType.PACKAGE})
    public @interface Audited { String value(); }

    /**
     * ShopOrders.place carries no annotation of its own, so the lookup below succeeds only by
     * walking from the implementation to this interface method.
     */
    interface Orders { @Audited("orders") void place(); }

    static class ShopOrders implements Orders { public void place() { } }

    /** The caller's own application exception with its own error codes. */
    static class OrderRTException extends UESApplicationRTException {
        enum E09000 implements ErrorCode {
            M00;
            public Class<OrderRTException> getExceptionClass() { return OrderRTException.class; }
        }
        OrderRTException(String aMessage, Object... aParameters) { super(E09000.M00, aMessage, null, aParameters); }
    }

    public static void main(String[] args) throws Exception {
        Method place = ShopOrders.class.getMethod("place");
        // Passing true lets the helper walk on from the bare implementation method; the tests show
        // that false gives null in such a case.
        Audited audited = AnnotationHelper.getAnnotation(place, new ShopOrders(), Audited.class, true);
        System.out.println("Annotation found: " + audited);
        String value = AnnotationHelper.getAnnotationAttributeValue(audited, "value");
        System.out.println("Its value: " + value);

        OrderRTException refused = new OrderRTException("Order {0} was refused", "A-17");
        UnexpectedRTException failure = new UnexpectedRTException(UnexpectedRTException.E05101.M00,
            "Placing the order failed", refused);
        System.out.println("Exception message:\n" + failure.getMessage());

        Message message = Message.getInstance(OrderRTException.E09000.M00, "Order {0} costs {1}", "A-17", 250);
        MessageAdapter adapter = new MessageAdapter();
        // The packed form is one string holding the code's class name and constant, the template
        // and the parameters; unpacking gives the parameters back as strings, so 250 returns as
        // "250".
        Object packed = adapter.marshal(message);
        System.out.println("Message: " + message);
        System.out.println("Packed: " + packed);
        System.out.println("Unpacked: " + adapter.unmarshal(packed));

        try {
            // Audited has no owner attribute, so this call throws and the catch prints the message
            // naming it.
            AnnotationHelper.getAnnotationAttributeValue(audited, "owner");
        } catch (AnnotationRTException e) {
            System.out.println("Caught: " + e.getMessage());
        }
    }
}

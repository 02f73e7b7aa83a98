package cz.quararia.platform.essentials.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class LangTest {

    @Test
    public void formatsTemplateWithStrayBracesOnRetry() {
        assertEquals("Set {a} to x", StringFormatter.format("Set {a} to {0}", "x"));
    }

    @Test
    public void removesControlCharactersExceptAllowedOnes() {
        assertEquals("ab\nc", StringFormatter.removeControlCharacters("a\tb\nc\u0000", '\n'));
        assertNull(StringFormatter.removeControlCharacters(null));
        assertEquals("", StringFormatter.removeControlCharacters(""));
    }

    @Test
    public void castsToGenericTypeWithoutWarning() {
        Object value = Collections.singletonList("a");

        List<String> list = TypeHelper.uncheckedCast(value);

        assertEquals("a", list.get(0));
    }
}

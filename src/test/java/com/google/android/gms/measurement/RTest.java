/*
 * Checks the generated R id classes by reflection. The first test walks each nested class of R
 * except styleable. For every field it requires top byte 0x7f, a second byte equal to the type
 * byte recorded for that class, and no repeated value within the class. The second test pairs each
 * styleable int array with the int fields named after it plus an underscore. It requires every
 * such index to lie in range and to point at the attr of the same name.
 */
package com.google.android.gms.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    /** The type byte that each id class of R holds. */
    private static final Map<Class<?>, Integer> TYPE_BYTES = new HashMap<>();
    static {
        TYPE_BYTES.put(R.attr.class, 0x01);
        TYPE_BYTES.put(R.drawable.class, 0x02);
        TYPE_BYTES.put(R.layout.class, 0x03);
        TYPE_BYTES.put(R.raw.class, 0x04);
        TYPE_BYTES.put(R.color.class, 0x05);
        TYPE_BYTES.put(R.string.class, 0x06);
        TYPE_BYTES.put(R.integer.class, 0x07);
        TYPE_BYTES.put(R.style.class, 0x08);
        TYPE_BYTES.put(R.id.class, 0x09);
    }

    @Test
    public void everyIdHasPackageAndTypeByteAndIsUniqueInItsType() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Integer typeByte = TYPE_BYTES.get(type);
            assertTrue("no type byte known for " + type.getSimpleName(), typeByte != null);
            Set<Integer> seen = new HashSet<>();
            Field[] fields = type.getFields();
            assertTrue(type.getSimpleName() + " holds no id", fields.length > 0);
            for (Field field : fields) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // For an id of 0x7f030000, id >>> 24 gives 0x7f and (id >>> 16) & 0xff gives 0x03,
                // the layout type byte; the unsigned shift keeps sign bits out.
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                assertEquals(name + " type byte", (int) typeByte, (id >>> 16) & 0xff);
                // HashSet.add returns false for a value already present, so a duplicate id fails
                // here.
                assertTrue(name + " repeats another id", seen.add(id));
            }
        }
        // The extra class is styleable, skipped above.
        assertEquals(TYPE_BYTES.size() + 1, R.class.getClasses().length);
    }

    @Test
    public void everyStyleableIndexPointsAtItsAttr() throws Exception {
        int indexes = 0;
        int ints = 0;
        int sets = 0;
        for (Field set : R.styleable.class.getFields()) {
            if (set.getType() == int.class) {
                ints++;
            }
            if (set.getType() != int[].class) {
                continue;
            }
            sets++;
            int[] attrs = (int[]) set.get(null);
            String prefix = set.getName() + "_";
            int count = 0;
            for (Field index : R.styleable.class.getFields()) {
                // Only int fields named after this set plus an underscore count as its indexes,
                // such as MapAttrs_cameraZoom for MapAttrs.
                if (index.getType() != int.class || !index.getName().startsWith(prefix)) {
                    continue;
                }
                String name = index.getName();
                int i = index.getInt(null);
                assertTrue(name + " = " + i + " lies outside " + set.getName(), i >= 0 && i < attrs.length);
                // getField throws NoSuchFieldException when R.attr has no field of that name,
                // which fails the test.
                int attr = R.attr.class.getField(name.substring(prefix.length())).getInt(null);
                assertEquals(name, attr, attrs[i]);
                count++;
            }
            // Each set must have exactly as many index fields as array entries.
            assertEquals(set.getName() + " entries against its indexes", attrs.length, count);
            indexes += count;
        }
        assertTrue("no styleable set", sets > 0);
        // Every int field in styleable must have been counted as some set's index, so an orphan
        // index fails here.
        assertEquals("styleable indexes that belong to no set", ints, indexes);
    }
}

/*
 * Checks two small classes as plain JUnit tests with no Android runtime: FieldDescriptor's
 * equality, hash code and text form, and the name and daemon flag that NamedThreadFactory gives
 * each thread.
 */
package com.dalnetra.fffwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import app.threads.NamedThreadFactory;
import descriptor.FieldDescriptor;

public class UtilityClassesTest {

    @Test
    public void fieldDescriptorsCompareByNameAndPropertiesAndPrintTheValues() {
        Map<Class<?>, Object> properties = new HashMap<>();
        properties.put(Integer.class, 7);
        FieldDescriptor withProperty = new FieldDescriptor("id", properties);

        // ofName gives a descriptor equal to one built with an empty property map, and equal
        // descriptors must share a hash code.
        assertEquals(FieldDescriptor.ofName("id"), new FieldDescriptor("id", new HashMap<>()));
        assertEquals(FieldDescriptor.ofName("id").hashCode(), new FieldDescriptor("id", new HashMap<>()).hashCode());
        assertNotEquals(FieldDescriptor.ofName("id"), FieldDescriptor.ofName("name"));
        // The name is the same but the property map differs, so properties count in equals.
        assertNotEquals(FieldDescriptor.ofName("id"), withProperty);
        // The text form prints only the map's values, not their Class keys: the map from Integer
        // to 7 prints as [7].
        assertEquals("FieldDescriptor{name=id, properties=[7]}", withProperty.toString());
    }

    @Test
    public void namedThreadFactoryNamesEachThreadAndSetsDaemon() {
        // Each thread takes the given name exactly, with no counter added, and takes the daemon
        // flag passed to the factory.
        Thread daemon = new NamedThreadFactory("loader", true).newThread(() -> { });
        Thread plain = new NamedThreadFactory("saver", false).newThread(() -> { });
        assertEquals("loader", daemon.getName());
        assertTrue(daemon.isDaemon());
        assertEquals("saver", plain.getName());
        assertTrue(!plain.isDaemon());
    }
}

/*
 * Holds a field name together with a map of property objects keyed by class. Equality and hashing
 * use both the name and the whole map, so two descriptors with the same name but different
 * properties are not equal. The text form lists only the property values, not their class keys.
 */
package descriptor;

import java.util.Collections;
import java.util.Map;

/**
 * Field descriptor, which consists of field name and its properties.
 *
 * <p>Properties are a map of objects associated with this field, keyed by class.
 */
public final class FieldDescriptor {
  public final String name;
  public final Map<Class<?>, Object> properties;

  @Override
  public final String toString() {
    StringBuilder b = new StringBuilder();
    b.append("FieldDescriptor");
    b.append("{");
    b.append("name=");
    b.append(name);
    b.append(", ");
    b.append("properties=");
    b.append(properties.values());
    b.append("}");
    return b.toString();
  }

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /**
   * The empty map means this descriptor equals another only when that one also has no properties.
   */
  public static FieldDescriptor ofName(String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public final int hashCode() {
    return name.hashCode() * 31 + properties.hashCode();
  }
}

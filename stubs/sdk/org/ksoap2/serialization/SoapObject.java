/* Stand-in for ksoap2's SoapObject (org.ksoap2.serialization, not served by any registry): a SOAP
 * element as a small ordered map of named properties (values are strings or nested SoapObjects)
 * and attributes. Only the members the older DTOs' parse(SoapObject) methods read, plus
 * addProperty/addAttribute to fill one. */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SoapObject {

    private final List<String> names = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();
    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public SoapObject addAttribute(String name, Object value) {
        attributes.put(name, value);
        return this;
    }

    public int getPropertyCount() {
        return values.size();
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    public boolean hasProperty(String name) {
        return names.contains(name);
    }

    /** The first property of that name; a missing one is an error, as callers test hasProperty first. */
    public Object getProperty(String name) {
        int i = names.indexOf(name);
        if (i < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return values.get(i);
    }

    public boolean hasAttribute(String name) {
        return attributes.containsKey(name);
    }

    public String getAttributeAsString(String name) {
        Object value = attributes.get(name);
        if (value == null) {
            throw new RuntimeException("illegal attribute: " + name);
        }
        return value.toString();
    }
}

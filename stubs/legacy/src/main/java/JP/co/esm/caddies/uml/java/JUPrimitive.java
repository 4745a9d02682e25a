// Stand-in for the maker's JUPrimitive: the Java primitive types as singletons looked up by name, written from how the importer calls it.
package JP.co.esm.caddies.uml.java;

import JP.co.esm.caddies.uml.Foundation.DataTypes.UPrimitive;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UUninterpreted;
import java.util.HashMap;
import java.util.Map;

public class JUPrimitive extends UPrimitive {
    private static final long serialVersionUID = 1L;
    private static final Map<String, JUPrimitive> PRIMITIVES = new HashMap<>();
    public static final JUPrimitive BOOLEAN = new JUPrimitive("boolean");
    public static final JUPrimitive CHAR = new JUPrimitive("char");
    public static final JUPrimitive BYTE = new JUPrimitive("byte");
    public static final JUPrimitive SHORT = new JUPrimitive("short");
    public static final JUPrimitive INT = new JUPrimitive("int");
    public static final JUPrimitive LONG = new JUPrimitive("long");
    public static final JUPrimitive FLOAT = new JUPrimitive("float");
    public static final JUPrimitive DOUBLE = new JUPrimitive("double");
    public static final JUPrimitive STRING = new JUPrimitive("String");

    private JUPrimitive(String name) {
        setNameString(name);
        setDefinition(new UUninterpreted(""));
        PRIMITIVES.put(name, this);
    }

    /** The singleton of that name, or {@code null}. */
    public static UPrimitive getPrimitive(String name) {
        return PRIMITIVES.get(name);
    }

    private Object readResolve() {
        UPrimitive primitive = getPrimitive(getNameString());
        return primitive != null ? primitive : this;
    }
}

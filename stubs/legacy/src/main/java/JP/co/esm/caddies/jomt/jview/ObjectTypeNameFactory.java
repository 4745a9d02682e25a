// Stand-in for the maker's ObjectTypeNameFactory: names the type of a legacy element (UClassifierRole -> "ClassifierRole"), written from how the importer calls it.
package JP.co.esm.caddies.jomt.jview;

public class ObjectTypeNameFactory {
    public static String getTypeOfElement(Object element, boolean detail) {
        if (element == null) {
            return "";
        }
        return element.getClass().getSimpleName().replaceFirst("^J?U(?=[A-Z])", "").replaceFirst("Imp$", "");
    }
}

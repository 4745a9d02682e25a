// Stand-in for the maker's SimpleTaggedValue: tells the tool's own tagged values (keys "jude.*") from the user's, written from how the importer calls it.
package JP.co.esm.caddies.uml.SimpleUML;

public class SimpleTaggedValue {
    public static boolean isNotAllowShowOnTaggedValueTab(String tag) {
        return tag.startsWith("jude.");
    }
}

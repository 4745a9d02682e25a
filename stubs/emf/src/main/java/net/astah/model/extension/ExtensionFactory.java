// Stand-in for the maker's ExtensionFactory: creates preferences, hyperlinks and mini icons, written from how the importer calls it.
package net.astah.model.extension;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EFactory;

public interface ExtensionFactory extends EFactory {
    ExtensionFactory eINSTANCE = new Impl();

    default Preferences createPreferences() {
        return (Preferences) create(ExtensionPackage.Literals.PREFERENCES);
    }

    default Hyperlink createHyperlink() {
        return (Hyperlink) create(ExtensionPackage.Literals.HYPERLINK);
    }

    default MiniIcon createMiniIcon() {
        return (MiniIcon) create(ExtensionPackage.Literals.MINI_ICON);
    }

    class Impl extends Stub.Factory implements ExtensionFactory {
    }
}

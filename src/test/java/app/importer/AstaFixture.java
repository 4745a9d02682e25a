package app.importer;

import JP.co.esm.caddies.golf.model.EntityRoot;
import JP.co.esm.caddies.jomt.jmodel.ModelManageInfo;
import JP.co.esm.caddies.uml.Foundation.Core.UElementOwnership;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import JP.co.esm.caddies.uml.Foundation.Core.UNamespace;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UName;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UUninterpreted;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.ModelManagement.UModel;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes legacy {@code .asta} archives from stand-in objects, as {@link ModelStoreReader} reads them,
 * and links stand-in objects the way the legacy tool does.
 */
@SuppressWarnings("unchecked")
public final class AstaFixture {

    private AstaFixture() {
    }

    /** Writes an archive whose project model is {@code model}. */
    public static Path write(Path file, UModel model) throws IOException {
        return write(file, model, null);
    }

    /** Writes an archive whose project model is {@code model}, preceded by {@code info} unless null. */
    public static Path write(Path file, UModel model, ModelManageInfo info) throws IOException {
        EntityRoot root = new EntityRoot();
        root.setEntry("ProjectModel", model);
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("EntityStore"));
            ObjectOutputStream out = new EntityStoreOutputStream(zip);
            if (info != null) {
                out.writeObject(info);
            }
            out.writeObject(root);
            out.flush();
            zip.closeEntry();
        }
        return file;
    }

    /** Makes {@code namespace} own {@code element} (public), setting both sides and the ownership. */
    public static <T extends UModelElementImp> T own(UNamespace namespace, T element) {
        UElementOwnership ownership = new UElementOwnership();
        ownership.setNamespace(namespace);
        ownership.setOwnedElement(element);
        ownership.setVisibility(UVisibilityKind.PUBLIC);
        namespace.getOwnedElementOwnerships().add(ownership);
        element.setNamespace(namespace);
        element.setNamespaceOwnership(ownership);
        return element;
    }

    /** Adds the tagged value {@code tag = value} to {@code element}. */
    public static UTaggedValue tag(UModelElementImp element, String tag, String value) {
        UTaggedValue taggedValue = new UTaggedValue();
        taggedValue.setTag(new UName(tag));
        taggedValue.setValue(new UUninterpreted(value));
        taggedValue.setInvTaggedValue(element);
        element.getTaggedValue().add(taggedValue);
        return taggedValue;
    }

    /** Applies {@code stereotype} to {@code element}, setting both sides. */
    public static <T extends UModelElementImp> T stereotype(T element, UStereotype stereotype) {
        element.getStereotypes().add(stereotype);
        stereotype.getExtendedElements().add(element);
        return element;
    }

    /** The serialization stream of an entity store: the standard header, then magic 0xee and version 1. */
    private static class EntityStoreOutputStream extends ObjectOutputStream {
        EntityStoreOutputStream(OutputStream out) throws IOException {
            super(out);
        }

        @Override
        protected void writeStreamHeader() throws IOException {
            super.writeStreamHeader();
            writeShort(0xee);
            writeShort(1);
        }
    }
}

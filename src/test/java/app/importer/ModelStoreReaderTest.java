/*
 * Builds a small project with a package, a stereotyped interface with an int attribute and a tag,
 * a diagram with one presentation, and management info. It writes all of these to an archive and
 * reads the archive back with ModelStoreReader. The first test checks the reader's id-keyed object
 * map, its EntityRoot entry, the identity of the primitive type, and the management info. The
 * second test expects archives with the wrong entry, or with the wrong stream header, to fail with
 * StreamCorruptedException.
 */
package app.importer;

import static app.importer.AstaFixture.own;
import static app.importer.AstaFixture.stereotype;
import static app.importer.AstaFixture.tag;
import static app.importer.AstaFixture.zip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import JP.co.esm.caddies.golf.model.EntityRoot;
import JP.co.esm.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.esm.caddies.jomt.jmodel.ModelManageInfo;
import JP.co.esm.caddies.uml.Foundation.Core.UAttribute;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UInterface;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.ModelManagement.UModel;
import JP.co.esm.caddies.uml.ModelManagement.UPackage;
import JP.co.esm.caddies.uml.java.JUPrimitive;
import JP.co.esm.caddies.uml.util.IExObservable;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

@SuppressWarnings("unchecked")
class ModelStoreReaderTest {

    @TempDir
    Path dir;

    @Test
    void readsAnArchive() throws Exception {
        UModel model = new UModel();
        model.setNameString("project");
        UPackage pkg = own(model, new UPackage());
        UStereotype st = new UStereotype();
        st.setNameString("interface");
        UInterface itf = stereotype(own(pkg, new UInterface()), st);
        UAttribute attr = new UAttribute();
        attr.setOwner(itf);
        attr.setType(JUPrimitive.INT);
        itf.getStructuralFeatures().add(attr);
        tag(itf, "note", "text");
        UDiagram diagram = own(pkg, new UDiagram());
        ClassifierPresentation view = new ClassifierPresentation();
        view.setModel(itf);
        view.setDiagram(diagram);
        diagram.getPresentations().add(view);
        itf.getPresentations().add(view);
        ModelManageInfo info = new ModelManageInfo();
        // The value 42 is read back through getModelManageInfo to prove the management info
        // travels with the archive.
        info.setLastModifiedTime(42L);
        Path file = AstaFixture.write(dir.resolve("a.asta"), model, info);

        ModelStoreReader reader = new ModelStoreReader(file.toUri().toURL(), new NullProgressMonitor());

        Map<String, IExObservable> objects = reader.getObjects();
        // Exactly the six owned or presented elements are keyed by id. The stereotype and the
        // shared primitive type are not among the keys.
        assertEquals(Set.of(model.getId(), pkg.getId(), itf.getId(), attr.getId(), diagram.getId(), view.getId()),
                objects.keySet());
        // The map entry for the model and the EntityRoot's "ProjectModel" entry must be the very
        // same deserialized object.
        assertSame(reader.getEntityRoot().getEntry("ProjectModel"), objects.get(model.getId()));
        // The attribute's type must resolve to the JUPrimitive.INT constant already in this JVM,
        // not to a separate deserialized copy.
        assertSame(JUPrimitive.INT, ((UAttribute) objects.get(attr.getId())).getType());
        assertEquals(42L, reader.getModelManageInfo().getLastModifiedTime());
    }

    @Test
    void rejectsArchivesWithoutAnEntityStoreOrWithAnotherMagic() throws Exception {
        // A plain Java serialization of an empty EntityRoot is read in two ways. Stored under
        // another entry name, it leaves no EntityStore entry. Stored as EntityStore, it lacks the
        // header the reader expects. Both cases must throw StreamCorruptedException from the
        // constructor.
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(plain)) {
            out.writeObject(new EntityRoot());
        }
        for (Path file : List.of(zip(dir.resolve("other.asta"), "Other", plain.toByteArray()),
                zip(dir.resolve("magic.asta"), "EntityStore", plain.toByteArray()))) {
            assertThrows(StreamCorruptedException.class,
                    () -> new ModelStoreReader(file.toUri().toURL(), new NullProgressMonitor()));
        }
    }
}

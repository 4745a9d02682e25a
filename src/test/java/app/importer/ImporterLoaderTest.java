/*
 * Checks that the loader builds the importer from a class distinct from the test's own copy, in a
 * different class loader, whose first implemented interface is the shared ImportContext type.
 */
package app.importer;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ImporterLoaderTest {

    @Test
    void loadsTheImporterInItsOwnClassLoaderSharingOnlyImportContext() throws Exception {
        ImportContext importer = ImporterLoader.getInstance(AstaImporter2.class.getName()).newImporter();

        assertNotSame(AstaImporter2.class, importer.getClass());
        assertNotSame(getClass().getClassLoader(), importer.getClass().getClassLoader());
        assertSame(ImportContext.class, importer.getClass().getInterfaces()[0]);
    }
}

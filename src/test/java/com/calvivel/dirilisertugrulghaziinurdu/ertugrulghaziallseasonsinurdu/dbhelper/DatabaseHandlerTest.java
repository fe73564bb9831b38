/*
 * Tests that DatabaseHandler keeps the cached answer across two handler instances. A row added and
 * closed must be readable by a fresh handler on the same application. Deleting before adding must
 * then leave exactly one row, holding the newer text.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.dbhelper;

import static org.junit.Assert.assertEquals;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /** The cache as the home screen keeps it: the first answer is added, a later one replaces it. */
    @Test
    public void keepsAndReplacesTheOneCachedAnswer() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addCategories(new Categories("{\"first\":1}"));
        db.close();

        // A second handler built on the same application context reads the stored row, so the
        // first read shows the row outlived the closed instance.
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        assertEquals("{\"first\":1}", db.getAllCategories().get(0).getCategories_data());
        db.deleteCategories();
        db.addCategories(new Categories("{\"second\":2}"));
        // rows is read before close, and the size check below then shows that delete followed by
        // add leaves one row, not two.
        List<Categories> rows = db.getAllCategories();
        db.close();

        assertEquals(1, rows.size());
        assertEquals("{\"second\":2}", rows.get(0).getCategories_data());
    }
}

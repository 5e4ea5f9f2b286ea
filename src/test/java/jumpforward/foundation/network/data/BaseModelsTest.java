/*
 * Parses a status answer with Gson and checks that a single JSON Success key sets both success and
 * isSuccess, and that serializing writes back only the original three keys.
 */
package jumpforward.foundation.network.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/** The answer's status reads the same under both of its names. */
public class BaseModelsTest {

    @Test
    public void successFlagFillsBothNames() {
        BaseModels.SuccessInfo info = new Gson().fromJson(
                "{\"Success\":true,\"Message\":\"Saved\",\"ReturnCode\":3}", BaseModels.SuccessInfo.class);
        assertTrue(info.success);
        assertTrue(info.isSuccess);
        assertEquals("Saved", info.message);
        assertEquals(Integer.valueOf(3), info.returnCode);

        // With no Success key, isSuccess comes out false.
        BaseModels.SuccessInfoModel failed = new Gson().fromJson("{\"Message\":\"No\"}", BaseModels.SuccessInfoModel.class);
        assertFalse(failed.isSuccess);
        // Serializing gives back exactly the parsed text, in the same key order.
        assertEquals("{\"Success\":true,\"Message\":\"Saved\",\"ReturnCode\":3}", new Gson().toJson(info));
    }
}

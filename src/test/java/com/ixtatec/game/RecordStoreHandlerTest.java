package com.ixtatec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtatec.PortTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(PortTestRunner.class)
public class RecordStoreHandlerTest {

    @Test
    public void savedGameStateReadsBackAfterRestart() throws Exception {
        TestCanvas.useActivity();
        TestCanvas first = new TestCanvas();
        // First run: store "a" does not exist yet, so nothing is loaded.
        first.loadGameState();
        assertEquals(-1, first.state);

        first.state = 7;
        assertTrue(first.saveGameState(0));
        // The second save replaces the store; its one record must again be id 1.
        first.state = 8;
        assertTrue(first.saveGameState(0));

        TestCanvas second = new TestCanvas();
        second.loadGameState();
        assertEquals(8, second.state);
    }
}

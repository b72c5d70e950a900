/*
 * Checks ProgramTimeUtils.indexOfCurrentProgram against programs placed by minute offsets from
 * now. When two programs span now, the later index, 2, is expected; when none does, the result is
 * -1.
 */
package program.guide;

import static org.junit.Assert.assertEquals;

import com.evtetra.CyneRen.entity.ProgramData;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;

public class ProgramTimeUtilsTest {

	private static ProgramData program(long startMinutes, long endMinutes) {
		// Minutes are turned into milliseconds (60,000 each) from one shared now.
		long now = System.currentTimeMillis();
		return new ProgramData("S", "T", new Date(now + startMinutes * 60000L), new Date(now + endMinutes * 60000L), null);
	}

	@Test
	public void currentProgramIsTheLastOneSpanningNow() {
		assertEquals(2, ProgramTimeUtils.indexOfCurrentProgram(Arrays.asList(
				program(-120, -60), program(-60, 60), program(-30, 30), program(30, 90))));
		assertEquals(-1, ProgramTimeUtils.indexOfCurrentProgram(Collections.singletonList(program(-120, -60))));
	}
}

/*
 * Robolectric tests that walk the nested classes of R by reflection and check each constant
 * against the test application's Resources. They check that type and entry names match the
 * constant, layouts inflate, strings hold real text, colours whose names end in hex hold that
 * value, dimensions are positive, drawables load and styles apply. Each test reads constants
 * through the static helper id and queries the shared Resources field.
 */
package com.anythink.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources resources = context.getResources();

	/**
	 * Resource constants are static, so the field is read with a null receiver.
	 */
	private static int id(Field field) throws IllegalAccessException {
		return field.getInt(null);
	}

	@Test
	public void eachConstantNamesAResourceOfItsOwnKindAndName() throws Exception {
		int count = 0;
		for (Class<?> kind : R.class.getDeclaredClasses()) {
			for (Field field : kind.getDeclaredFields()) {
				assertEquals(field.getName(), kind.getSimpleName(), resources.getResourceTypeName(id(field)));
				assertEquals(field.getName(), resources.getResourceEntryName(id(field)));
				count++;
			}
		}
		// Total across all resource kinds, so adding or removing any resource means updating this
		// count.
		assertEquals(696, count);
	}

	@Test
	public void layoutsInflate() throws Exception {
		LayoutInflater inflater = LayoutInflater.from(context);
		for (Field field : R.layout.class.getDeclaredFields()) {
			assertNotNull(field.getName(), inflater.inflate(id(field), new FrameLayout(context), false));
		}
	}

	@Test
	public void stringsHaveText() throws Exception {
		for (Field field : R.string.class.getDeclaredFields()) {
			String text = resources.getString(id(field));
			assertFalse(field.getName(), text.trim().isEmpty());
			// Fails a string whose value is only its own constant name.
			assertFalse(field.getName(), text.equals(field.getName()));
		}
		assertEquals("Skip", resources.getString(R.string.anythink_myoffer_splash_skip_text));
	}

	@Test
	public void coloursResolveAndThoseNamedByValueHoldIt() throws Exception {
		// Matches a name ending in an underscore plus six or eight lowercase hex digits.
		Pattern byValue = Pattern.compile("_([0-9a-f]{6}|[0-9a-f]{8})$");
		int named = 0;
		for (Field field : R.color.class.getDeclaredFields()) {
			int colour = resources.getColor(id(field), null);
			Matcher value = byValue.matcher(field.getName());
			if (value.find()) {
				// Six digits get opaque alpha: "_ff0000" parses to 0xff0000, and OR 0xff000000
				// gives 0xffff0000. Eight digits already carry alpha, and parsing as long keeps
				// values above 0x7fffffff from overflowing before the int cast.
				long expected = Long.parseLong(value.group(1), 16) | (value.group(1).length() == 6 ? 0xff000000L : 0);
				assertEquals(field.getName(), (int) expected, colour);
				named++;
			}
		}
		assertEquals(7, named);
	}

	@Test
	public void dimensResolveToPositiveSizes() throws Exception {
		for (Field field : R.dimen.class.getDeclaredFields()) {
			assertTrue(field.getName(), resources.getDimension(id(field)) > 0);
		}
	}

	@Test
	public void drawablesLoad() throws Exception {
		for (Field field : R.drawable.class.getDeclaredFields()) {
			assertNotNull(field.getName(), resources.getDrawable(id(field), null));
		}
	}

	@Test
	public void stylesApplyWithTheirParents() throws Exception {
		for (Field field : R.style.class.getDeclaredFields()) {
			resources.newTheme().applyStyle(id(field), true);
		}
		Resources.Theme theme = resources.newTheme();
		theme.applyStyle(R.style.anythink_myoffer_single_line_nofontpadding, true);
		// Index 0 is singleLine and 1 is includeFontPadding. The defaults passed below are the
		// opposite of the expected values, so an unset attribute fails.
		TypedArray values = theme.obtainStyledAttributes(new int[] {android.R.attr.singleLine, android.R.attr.includeFontPadding});
		assertTrue(values.getBoolean(0, false));
		assertFalse(values.getBoolean(1, true));
		values.recycle();
	}
}

package com.cyravan.list;

import org.robolectric.annotation.Config;

// As a tablet: the same steps (the catalogue is already shown; the list refresh and total are gated differently)
@Config(qualifiers = "sw800dp-land")
public class PrezziTotaleTabletTest extends PrezziTotaleTest {
}

package com.cyravan.list;

import org.robolectric.annotation.Config;

// As a tablet: the same steps (the total is refreshed through the tablet's own gate)
@Config(qualifiers = "sw800dp-land")
public class TicketPastoTabletTest extends TicketPastoTest {
}

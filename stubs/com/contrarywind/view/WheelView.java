/* Stand-in for Android-PickerView's WheelView (com.contrarywind, not served here): only its divider types are used. */
package com.contrarywind.view;

public class WheelView {
    public enum DividerType { FILL, WRAP, CIRCLE }
}

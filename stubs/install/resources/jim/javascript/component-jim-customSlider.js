/* Placeholder of the host program's runtime file resources/jim/javascript/component-jim-customSlider.js: an unminified runtime script. */

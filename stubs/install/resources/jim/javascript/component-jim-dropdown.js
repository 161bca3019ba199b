/* Placeholder of the host program's runtime file resources/jim/javascript/component-jim-dropdown.js: an unminified runtime script. */

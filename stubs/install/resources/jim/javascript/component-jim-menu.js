/* Placeholder of the host program's runtime file resources/jim/javascript/component-jim-menu.js: an unminified runtime script. */

/* Placeholder of the host program's runtime file resources/jim/javascript/component-jim-selectionlist.js: an unminified runtime script. */

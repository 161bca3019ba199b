/* Placeholder of the host program's runtime file resources/jim/javascript/component-jim-navigationtree.js: an unminified runtime script. */

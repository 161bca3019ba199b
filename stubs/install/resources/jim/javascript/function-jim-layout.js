/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-layout.js: an unminified runtime script. */

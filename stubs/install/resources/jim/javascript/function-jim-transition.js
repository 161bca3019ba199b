/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-transition.js: an unminified runtime script. */

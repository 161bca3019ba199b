/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-responsive.js: an unminified runtime script. */

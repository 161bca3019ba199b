/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-util.js: an unminified runtime script. */

/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-main.js: an unminified runtime script. */

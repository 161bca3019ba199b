/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-rendercomponent.js: an unminified runtime script. */

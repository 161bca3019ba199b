/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-event-data.js: an unminified runtime script. */

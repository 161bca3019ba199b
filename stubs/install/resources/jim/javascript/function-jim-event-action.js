/* Placeholder of the host program's runtime file resources/jim/javascript/function-jim-event-action.js: an unminified runtime script. */
